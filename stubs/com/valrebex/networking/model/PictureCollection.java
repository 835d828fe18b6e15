// Stand-in for the Vimeo networking library's model PictureCollection (not served here); no members are used.
package com.valrebex.networking.model;

public class PictureCollection {
}
