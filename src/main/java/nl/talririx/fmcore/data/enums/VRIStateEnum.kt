/*
 * Names four change kinds: add, update, add-or-update and delete.
 */
package nl.talririx.fmcore.data.enums

enum class VRIStateEnum {
    ADD,
    UPDATE,
    ADD_OR_UPDATE,
    DELETE
}
