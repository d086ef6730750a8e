/*
 * Builds SatAdapter instances from three providers: one for the season map, one for an index and
 * one for an adapter Type. get() and provideInstance fetch a fresh value from each provider on
 * every call and pass them to the constructor in the order data, index, type. newSatAdapter does
 * the same from plain values, and create is the static entry that wires the providers in.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.sat;

import dagger.internal.Factory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import pl.miberen.logger.domain.statistics.Season;
import pl.miberen.logger.ui.details.pages.statistics.dialogs.sat.SatAdapter.Type;

public final class SatAdapter_Factory implements Factory<SatAdapter> {
  private final Provider<Map<Integer, ? extends List<Season>>> dataProvider;

  private final Provider<Integer> indexProvider;

  private final Provider<Type> typeProvider;

  public SatAdapter_Factory(Provider<Map<Integer, ? extends List<Season>>> dataProvider,
      Provider<Integer> indexProvider, Provider<Type> typeProvider) {
    this.dataProvider = dataProvider;
    this.indexProvider = indexProvider;
    this.typeProvider = typeProvider;
  }

  @Override
  public SatAdapter get() {
    return provideInstance(dataProvider, indexProvider, typeProvider);
  }

  public static SatAdapter_Factory create(
      Provider<Map<Integer, ? extends List<Season>>> dataProvider,
      Provider<Integer> indexProvider, Provider<Type> typeProvider) {
    return new SatAdapter_Factory(dataProvider, indexProvider, typeProvider);
  }

  /**
   * Takes index as a primitive int, so a caller passing a null Integer fails with
   * NullPointerException during unboxing, before this method body runs.
   */
  public static SatAdapter newSatAdapter(Map<Integer, ? extends List<Season>> data, int index,
      Type type) {
    return new SatAdapter(data, index, type);
  }

  public static SatAdapter provideInstance(
      Provider<Map<Integer, ? extends List<Season>>> dataProvider,
      Provider<Integer> indexProvider, Provider<Type> typeProvider) {
    return new SatAdapter(dataProvider.get(), indexProvider.get(), typeProvider.get());
  }
}
