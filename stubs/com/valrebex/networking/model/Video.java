// Stand-in for the Vimeo networking library's model Video (not served here): a video's name, length and pictures.
package com.valrebex.networking.model;

public class Video {
    public String name;
    public int duration;
    public PictureCollection pictures;
}
