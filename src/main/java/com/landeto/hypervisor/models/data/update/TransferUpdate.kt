package com.landeto.hypervisor.models.data.update

/** The leg whose transfer zone the user is in, and the zone (0 inner, 1 middle, 2 outer). */
class TransferUpdate(val leg: Int, val zone: Int)
