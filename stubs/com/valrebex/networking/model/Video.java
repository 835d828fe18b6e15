// Stand-in for the Vimeo networking library's model Video (not served here): the name its round-trip test uses.
package com.valrebex.networking.model;

public class Video {
    public String name;
}
