// Stand-in for the Vimeo networking library's model VideoFile (not served here); no members are used.
package com.valrebex.networking.model;

public class VideoFile {
}
