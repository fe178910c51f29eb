package com.vd.communication.data;

import java.net.URI;

/**
 * <p>Where a transformation's output is stored.</p>
 */
public record TransformationRequest(URI targetURI) {
}
