package com.vd.cc.api;

import com.vd.communication.data.LoadResultList;
import com.vd.communication.data.ProjectList;
import com.vd.communication.data.TransformationRequest;
import com.vd.communication.data.TransformationResult;
import com.vd.communication.exception.VirtualDeveloperException;

import java.io.InputStream;
import java.net.URI;

/**
 * Contract for working with a cloud repository. The caller chooses the transaction id and passes
 * it to startTransaction, which creates the transaction. load, transform and getTargetContent then
 * take that same id along with a project id, so a transaction should be started before these calls
 * use it. Ids are boxed Long, so null can reach an implementation, and this interface does not
 * define what happens then. Every method declares VirtualDeveloperException as its only checked
 * failure.
 */
public interface CloudConnectorI {
	
    /**
     * <p>Cloud cleanup</p> 
     * 
     * @throws VirtualDeveloperException
     */
    public void reset() throws VirtualDeveloperException;
	
    /**
     * <p>Retrieve the list of the active projects</p>
     *
     * @return A {@link ProjectList} of projects.
     * @throws VirtualDeveloperException In case of error thrown by the cloud repository
     */
    ProjectList getProjects() throws VirtualDeveloperException;

    /**
     * <p>Commands that triggers on the cloud repository the creation of a transaction.</p>
     * <p>Transaction is identified by its identifier in the request parameter.</p>
     * 
     * @param transactionID Identifies the transaction to create
     * @throws VirtualDeveloperException
     */
    public void startTransaction(Long transactionID) throws VirtualDeveloperException;

    /**
     * <p>
     * Loads <code>contentStream</code> into the <code>projectID</code> repository within transaction
     * <code>transactionID</code>.
     * </p>
     * 
     * @param projectID Identifies the cloud repository identifier
     * @param transactionID Identifies the cloud transaction repository used for the current request
     * @param contentStream Represents the content to add to repository <code>projectID</code>
     * @return The {@link com.vd.communication.data.LoadResult}s of the loaded resources
     * @throws VirtualDeveloperException In case of error during the load
     */
    LoadResultList load(Long projectID, Long transactionID, InputStream contentStream) throws VirtualDeveloperException;

    /**
     * <p>
     * Computes the transformation identified by <code>transformationURI</code> on the <code>source</code> content,
     * as described by <code>transformationRequest</code>.
     * </p>
     *
     * @param projectId Identifies the cloud repository identifier
     * @param transactionId Identifies the cloud transaction repository identifier
     * @param transformationURI Identifies the transformation URI
     * @param transformationRequest Transformation request header
     * @param source Source content
     * @return The {@link TransformationResult} corresponding to transform action.
     * @throws VirtualDeveloperException Wraps any exception during transformation process
     */
    TransformationResult transform(Long projectId,
                                   Long transactionId,
                                   URI transformationURI,
                                   TransformationRequest transformationRequest,
                                   InputStream source) throws VirtualDeveloperException;


     /**
      * <p>Retrieve something (any type of resources) from the cloud repository</p>
      *
      * @param projectID cloud repository identifier
      * @param transactionID cloud transaction repository identifier
      * @param resourceURI URI of the resource in the cloud repository
      * @return InputStream 
      * @throws VirtualDeveloperException In case of error retrieving the content
      */
     InputStream getTargetContent(Long projectID, Long transactionID, URI resourceURI) throws VirtualDeveloperException;
}
