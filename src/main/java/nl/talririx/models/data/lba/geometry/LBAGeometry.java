package nl.talririx.models.data.lba.geometry;

import nl.talririx.lba.model.LBA;

/**
 * Geometry keeps a back-reference to its LBA, which setLba can assign after construction.
 */
public interface LBAGeometry {
    int getId();

    LBA getLba();

    void setLba(LBA lba);
}
