/*
 * Plain holder of five javax.inject providers, passed around as one value and read back by field.
 */
package providers;

import javax.inject.Provider;

/**
 * The five providers that ButtonUi's kind-21 constructor takes, in the order it stores them (root,
 * config, dependencies, holder, value).
 */
public final class ProviderSet {
    /**
     * These are raw Provider types, so element types are not checked here and each reader casts
     * what get returns.
     */
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;

    public ProviderSet(Provider first, Provider second, Provider third, Provider fourth, Provider fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
