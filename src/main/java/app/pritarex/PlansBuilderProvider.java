package app.pritarex;

/**
 * Supplies the builder that creates the driver plans screen.
 */
public interface PlansBuilderProvider {
   PlansBuilder provideBuilder2();

   /** The name the routers call. */
   default PlansBuilder pritaRexBuilder() {
      return provideBuilder2();
   }
}
