package com.vd.communication.data;

import java.net.URI;

/**
 * <p>The target URI of a transformation's output.</p>
 */
public record TransformationResult(URI targetURI) {
}
