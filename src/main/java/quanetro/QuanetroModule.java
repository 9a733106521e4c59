package quanetro;

/**
 * The taximeter-hive screen's Dagger module. It holds no state: the components make a new one per
 * build and hand it to the presenter factory (ChatProvider2), which does not read it.
 */
public class QuanetroModule {
}
