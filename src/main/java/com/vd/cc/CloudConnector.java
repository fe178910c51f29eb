/*
 * Keeps resources in memory per transaction and project, and runs XSLT stylesheets from that
 * store. A transaction must be started before load or transform can use it; load unpacks a zip
 * into a project, and transform reads its stylesheet through getTargetContent and stores the
 * output beside it.
 */
package com.vd.cc;

import com.vd.cc.api.CloudConnectorI;
import com.vd.communication.data.*;
import com.vd.communication.exception.VirtualDeveloperException;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.*;
import javax.xml.transform.*;
import javax.xml.transform.stream.*;

/**
 * <p>Keeps the cloud repository in memory.</p>
 */
public class CloudConnector implements CloudConnectorI {

    /**
     * Maps transaction ID to project ID to resource URI to content, so one project can appear
     * under several transactions.
     */
    private final Map<Long, Map<Long, Map<URI, byte[]>>> transactions = new HashMap<>();

    public void reset() {
        transactions.clear();
    }

    public ProjectList getProjects() {
        ProjectList projects = new ProjectList();
        // Collects the project IDs of all transactions, each once, in hash map iteration order.
        transactions.values().stream().map(Map::keySet).flatMap(Set::stream).distinct().forEach(projects::add);
        return projects;
    }

    public void startTransaction(Long transactionID) {
        // Reusing an ID replaces that transaction and discards everything stored in it.
        transactions.put(transactionID, new HashMap<>());
    }

    public LoadResultList load(Long projectID, Long transactionID, InputStream contentStream)
            throws VirtualDeveloperException {
        Map<URI, byte[]> resources = transaction(transactionID).computeIfAbsent(projectID, id -> new HashMap<>());
        LoadResultList results = new LoadResultList();
        ZipInputStream zip = new ZipInputStream(contentStream);
        try {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // The three-argument constructor quotes characters that are illegal in a path, so
                // the entry b c.xsl becomes b%20c.xsl.
                URI uri = new URI(null, entry.getName(), null);
                // Reads only to the end of the current entry, and a repeated entry name overwrites
                // the earlier content.
                resources.put(uri, zip.readAllBytes());
                results.add(new LoadResult(uri));
            }
        } catch (IOException | URISyntaxException e) {
            throw new VirtualDeveloperException("Load failed", e);
        }
        return results;
    }

    public TransformationResult transform(Long projectId, Long transactionId, URI transformationURI,
            TransformationRequest transformationRequest, InputStream source) throws VirtualDeveloperException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // Fails before any transformation if the stylesheet was not loaded into this project
            // and transaction.
            Source stylesheet = new StreamSource(getTargetContent(projectId, transactionId, transformationURI));
            TransformerFactory factory = TransformerFactory.newInstance();
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.newTransformer(stylesheet)
                    .transform(new StreamSource(source), new StreamResult(output));
        } catch (TransformerException e) {
            throw new VirtualDeveloperException("Transformation failed", e);
        }
        URI target = transformationRequest.targetURI();
        // The project map exists here because the stylesheet lookup already found content in it.
        transaction(transactionId).get(projectId).put(target, output.toByteArray());
        return new TransformationResult(target);
    }

    public InputStream getTargetContent(Long projectID, Long transactionID, URI resourceURI)
            throws VirtualDeveloperException {
        // An unknown project falls back to an empty map, so it reports nothing stored instead of
        // failing on null.
        byte[] content = transaction(transactionID).getOrDefault(projectID, Map.of()).get(resourceURI);
        return new ByteArrayInputStream(Optional.ofNullable(content).orElseThrow(
                () -> new VirtualDeveloperException("Nothing stored at " + resourceURI, null)));
    }

    private Map<Long, Map<URI, byte[]>> transaction(Long transactionID) throws VirtualDeveloperException {
        return Optional.ofNullable(transactions.get(transactionID)).orElseThrow(
                () -> new VirtualDeveloperException("Transaction not started: " + transactionID, null));
    }
}
