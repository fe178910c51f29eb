package com.vd.communication.data;

import java.net.URI;

/**
 * <p>The URI of one loaded resource.</p>
 */
public record LoadResult(URI uri) {
}
