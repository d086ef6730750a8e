/*
 * Supplies a Flow on demand by asking FlowModule for one each time get() runs, through the static
 * chain provideInstance then proxyProvideFlow, and refuses a null result.
 */
package pl.miberen.logger.di.application.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import flow.Flow;

public final class FlowModule_ProvideFlowFactory implements Factory<Flow> {
  private final FlowModule module;

  public FlowModule_ProvideFlowFactory(FlowModule module) {
    this.module = module;
  }

  @Override
  public Flow get() {
    return provideInstance(module);
  }

  public static Flow provideInstance(FlowModule module) {
    return proxyProvideFlow(module);
  }

  public static FlowModule_ProvideFlowFactory create(FlowModule module) {
    return new FlowModule_ProvideFlowFactory(module);
  }

  public static Flow proxyProvideFlow(FlowModule instance) {
    // A null from provideFlow() throws NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(instance.provideFlow(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
