/*
 * Names the URI where transform stored its output.
 */
package com.vd.communication.data;

import java.net.URI;

public record TransformationResult(URI targetURI) {
}
