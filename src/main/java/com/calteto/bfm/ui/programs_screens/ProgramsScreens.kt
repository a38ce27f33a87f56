/*
 * Declares an empty interface; implementing it adds no members or behavior.
 */
package com.calteto.bfm.ui.programs_screens

interface ProgramsScreens {
}
