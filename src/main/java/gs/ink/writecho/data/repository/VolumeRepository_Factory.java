/*
 * Produces VolumeRepository instances for Dagger. get() resolves the VolumeDao provider and passes
 * the result to newInstance, which wraps it in a new repository.
 */
package gs.ink.writecho.data.repository;

import dagger.internal.Factory;

import gs.ink.writecho.data.local.dao.VolumeDao;

import javax.inject.Provider;

public final class VolumeRepository_Factory implements Factory<VolumeRepository> {
  private final Provider<VolumeDao> volumeDaoProvider;

  public VolumeRepository_Factory(Provider<VolumeDao> volumeDaoProvider) {
    this.volumeDaoProvider = volumeDaoProvider;
  }

  @Override
  public VolumeRepository get() {
    return newInstance(volumeDaoProvider.get());
  }

  public static VolumeRepository_Factory create(Provider<VolumeDao> volumeDaoProvider) {
    return new VolumeRepository_Factory(volumeDaoProvider);
  }

  /**
   * Each call returns a distinct repository object, so any reuse has to come from outside this
   * class.
   */
  public static VolumeRepository newInstance(VolumeDao volumeDao) {
    return new VolumeRepository(volumeDao);
  }
}
