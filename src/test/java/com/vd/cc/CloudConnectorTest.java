/*
 * Loads a zipped stylesheet, transforms a small document with it, reads the result back, then
 * checks that reset empties the store.
 */
package com.vd.cc;

import com.vd.communication.data.*;
import com.vd.communication.exception.VirtualDeveloperException;
import org.junit.Test;

import java.io.*;
import java.net.URI;
import java.util.*;
import java.util.zip.*;

import static org.junit.Assert.*;

public class CloudConnectorTest {

    @Test
    public void transformsWithLoadedStylesheet() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream entries = new ZipOutputStream(zip)) {
            // The space in the entry name checks that load returns the quoted URI b%20c.xsl.
            entries.putNextEntry(new ZipEntry("b c.xsl"));
            entries.write(("<b xsl:version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                    + "<xsl:value-of select='a'/></b>").getBytes());
        }
        CloudConnector cloud = new CloudConnector();
        cloud.startTransaction(2L);
        URI xsl = URI.create("b%20c.xsl"), out = URI.create("out");
        assertEquals(xsl, cloud.load(1L, 2L, new ByteArrayInputStream(zip.toByteArray())).get(0).uri());
        cloud.transform(1L, 2L, xsl, new TransformationRequest(out), new ByteArrayInputStream("<a>Bob</a>".getBytes()));
        // endsWith allows for anything the transformer writes before the result element.
        assertTrue(new String(cloud.getTargetContent(1L, 2L, out).readAllBytes()).endsWith("<b>Bob</b>"));
        assertEquals(List.of(1L), cloud.getProjects());
        cloud.reset();
        assertTrue(cloud.getProjects().isEmpty());
        // Reset removed transaction 2, so load fails on the lookup before the null stream is ever
        // read.
        assertThrows(VirtualDeveloperException.class, () -> cloud.load(1L, 2L, null));
    }
}
