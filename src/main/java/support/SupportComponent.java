/*
 * Builder interface that produces the support screen's component.
 */
package support;

public interface SupportComponent {
    SupportScreenComponent build();
}
