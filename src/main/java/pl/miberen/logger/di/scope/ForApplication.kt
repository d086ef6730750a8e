/*
 * Dagger scope annotation. Objects bound under it are kept once per component annotated with
 * ForApplication.
 */
package pl.miberen.logger.di.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication
