/*
 * Builds a dialog screen from a RequestConfig, using an int fixed at construction to choose the
 * ResultHolder id. withInput stores the config and returns this builder; build reads it, wraps it
 * in an instance provider, and hands it with a new ProtocolCodec(9) to
 * dialog.DialogFactory.create.
 */
package app.wiring;

import app.options.RequestConfig;
import app.protocol.ProtocolCodec;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import app.dialog.DialogScreen;
import app.dialog.DialogBuilder2;
import dialog.DialogFactory;

/**
 * The implemented interface is written out in full because the imported DialogFactory name refers
 * to dialog.DialogFactory, whose static create is used in build.
 */
public final class RequestBuilder3 implements app.dialog.DialogFactory {
  public RequestConfig config;

  /**
   * Values 0 to 4 select holder ids 7 to 11; anything else, including negatives, selects 12.
   */
  public final int switching_field;

  public RequestBuilder3(int switching_field) {
    this.switching_field = switching_field;
  }

  /**
   * Replaces any earlier config; returning this lets withInput and build chain.
   */
  @Override
  public final DialogBuilder2 withInput(RequestConfig config) {
    this.config = config;
    return this;
  }

  @Override
  public final DialogScreen build() {
    // The variant decides which holder id receives the dialog provider.
    switch (switching_field) {
      case 0:
        {
          // Config is required; build fails here if withInput was never called or was given null.
          Preconditions.checkBuilderRequirement(config, RequestConfig.class);
          ProtocolCodec codec = new ProtocolCodec(9);
          ResultHolder holder = new ResultHolder(7);
          // The config is wrapped at build time, so calling withInput afterwards does not change
          // this holder.
          holder.provider = DialogFactory.create(codec, InstanceFactory.create(config));
          return holder;
        }
      case 1:
        {
          Preconditions.checkBuilderRequirement(config, RequestConfig.class);
          ProtocolCodec codec = new ProtocolCodec(9);
          ResultHolder holder = new ResultHolder(8);
          holder.provider = DialogFactory.create(codec, InstanceFactory.create(config));
          return holder;
        }
      case 2:
        {
          Preconditions.checkBuilderRequirement(config, RequestConfig.class);
          ProtocolCodec codec = new ProtocolCodec(9);
          ResultHolder holder = new ResultHolder(9);
          holder.provider = DialogFactory.create(codec, InstanceFactory.create(config));
          return holder;
        }
      case 3:
        {
          Preconditions.checkBuilderRequirement(config, RequestConfig.class);
          ProtocolCodec codec = new ProtocolCodec(9);
          ResultHolder holder = new ResultHolder(10);
          holder.provider = DialogFactory.create(codec, InstanceFactory.create(config));
          return holder;
        }
      case 4:
        {
          Preconditions.checkBuilderRequirement(config, RequestConfig.class);
          ProtocolCodec codec = new ProtocolCodec(9);
          ResultHolder holder = new ResultHolder(11);
          holder.provider = DialogFactory.create(codec, InstanceFactory.create(config));
          return holder;
        }
      // Covers 5 and every value outside 0 to 4, all producing ResultHolder(12).
      default:
        {
          Preconditions.checkBuilderRequirement(config, RequestConfig.class);
          ProtocolCodec codec = new ProtocolCodec(9);
          ResultHolder holder = new ResultHolder(12);
          holder.provider = DialogFactory.create(codec, InstanceFactory.create(config));
          return holder;
        }
    }
  }
}
