// Stand-in for the Vimeo networking library's model VodItem and its Publish (not served here); no members are used.
package com.valrebex.networking.model;

public class VodItem {
    public static class Publish {
    }
}
