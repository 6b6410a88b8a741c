package com.landeto.hypervisor.models.data.update

/** The leg the user starts (sent with STARTPART). */
class Update(val legNumber: Int)
