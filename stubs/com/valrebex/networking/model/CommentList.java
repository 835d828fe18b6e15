// Stand-in for the Vimeo networking library's model CommentList (not served here); no members are used.
package com.valrebex.networking.model;

public class CommentList {
}
