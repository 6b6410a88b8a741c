// Stand-in for firebase-config's ConfigFetchHandler (not served): holds the metadata client
// frcMetadata that a fetch result is written to.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient metadataClient) {
        this.frcMetadata = metadataClient;
    }
}
