/*
 * Namespace for navigation types; screens subclass its ClassKey.
 */
package pl.miberen.logger.ui

class Navigation {
    /**
     * A screen's key: equal by class, as flow.ClassKey is; the screen's view is inflated from
     * its layout.
     */
    abstract class ClassKey : flow.ClassKey() {
        /**
         * The layout the dispatcher inflates for the screen.
         */
        abstract fun getLayoutId(): Int
    }
}
