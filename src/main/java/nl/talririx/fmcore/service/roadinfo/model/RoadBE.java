/*
 * Adds nothing to BaseRoad; equality, sorting and parcelling are inherited.
 */
package nl.talririx.fmcore.service.roadinfo.model;

public class RoadBE extends BaseRoad
{
}
