// Stand-in for the Vimeo networking library's model VideoList (not served here); no members are used.
package com.valrebex.networking.model;

public class VideoList {
}
