/*
 * Sends the client's id, name, email and optional threshold to the repository api's createClient
 * call as one UpdateClientRequest.
 */
package app.triphistory.data

import nl.talririx.triphistory.data.model.request.UpdateClientRequest

suspend fun TripRepositoryImpl.updateClient(
    clientId: String,
    name: String,
    email: String,
    threshold: Float?
) = this.api.createClient(UpdateClientRequest(clientId, name, email, threshold))
