// Stand-in for the Vimeo networking library's model Picture (not served here): one picture size.
package com.valrebex.networking.model;

public class Picture {
    public String link;
    public int width;
}
