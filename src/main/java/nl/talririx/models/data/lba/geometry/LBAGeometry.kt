package nl.talririx.models.data.lba.geometry

import nl.talririx.lba.model.LBA

/**
 * Geometry keeps a back-reference to its LBA, which can be assigned after construction.
 */
interface LBAGeometry {
    val id: Int

    var lba: LBA
}
