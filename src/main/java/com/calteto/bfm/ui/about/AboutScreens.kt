/*
 * Declares AboutScreens, a marker interface with no members.
 */
package com.calteto.bfm.ui.about

interface AboutScreens
