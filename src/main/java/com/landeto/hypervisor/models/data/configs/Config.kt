package com.landeto.hypervisor.models.data.configs

/** A configuration sent with a route's INIT. */
class Config(val alternatives: AlternativesConfig)
