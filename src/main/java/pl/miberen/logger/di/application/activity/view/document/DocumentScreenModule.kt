/*
 * Dagger module that supplies the DocumentKey which Flow has associated with one DocumentScreen.
 */
package pl.miberen.logger.di.application.activity.view.document

import dagger.Module
import dagger.Provides
import flow.Flow
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.document.DocumentKey
import pl.miberen.logger.ui.document.DocumentScreen

@Module
class DocumentScreenModule(private val screen: DocumentScreen) {

    /**
     * Flow.getKey reads the key from the screen's context; the !! throws if no DocumentKey is
     * attached.
     */
    @ForView
    @Provides
    fun provideKey(): DocumentKey = Flow.getKey<DocumentKey>(screen)!!
}
