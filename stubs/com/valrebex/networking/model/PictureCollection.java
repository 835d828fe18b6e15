// Stand-in for the Vimeo networking library's model PictureCollection (not served here): a video's pictures.
package com.valrebex.networking.model;

import java.util.ArrayList;

public class PictureCollection {
    public ArrayList<Picture> sizes;
}
