// Stand-in for the Vimeo networking library's model Channel (not served here); no members are used.
package com.valrebex.networking.model;

public class Channel {
}
