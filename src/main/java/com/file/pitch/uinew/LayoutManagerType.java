/*
 * Two layout choices for a list: a single column or a grid.
 */
package com.file.pitch.uinew;

/** How the browse and app lists are laid out. */
public enum LayoutManagerType {
    LINEAR_LAYOUT_MANAGER,
    GRID_LAYOUT_MANAGER
}
