package landeto.cits.sdk.core.model.response.parking.submodel.v2

/**
 * The space information of a parking; filled by Gson from "space". The SDK reads none of it.
 */
class Space
