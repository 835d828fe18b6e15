// Stand-in for the Vimeo networking library's model SearchResponse (not served here); no members are used.
package com.valrebex.networking.model.search;

public class SearchResponse {
}
