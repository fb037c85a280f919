/*
 * Lists who an effect applies to: SELF, OTHER or NONE.
 */
package net.brarivio.mythicdropsgui.model.socketgem;

public enum EffectTarget {
    SELF, OTHER, NONE
}
