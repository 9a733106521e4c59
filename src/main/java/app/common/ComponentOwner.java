/*
 * Base class for navigation stack entries. It keeps one PresenterProvider and a changeable tag,
 * and it exposes the provider under several accessor names, which all return the same field.
 * getType and isCacheable return defaults that subclasses can override. release detaches the
 * provider's presenter.
 */
package app.common;

import app.presenter.BasePresenter;

/**
 * A router on the Navigation stack: owns the component of one screen or service and names itself
 * on the stack by its tag (the class's simple name unless set).
 */
public abstract class ComponentOwner {
    public final PresenterProvider component;
    public String tag;

    public ComponentOwner(PresenterProvider component) {
        this.component = component;
        // getClass() gives the runtime subclass, so each subclass gets its own default tag; an
        // anonymous subclass gets an empty name.
        this.tag = getClass().getSimpleName();
    }

    /**
     * 1 for a plain component, 2 for a router with a view (BaseViewRouter).
     */
    public byte getType() {
        return 1;
    }

    public String getName() {
        return tag;
    }

    /**
     * setName, getName and tag() share the one tag field, so renaming changes what both getters
     * return.
     */
    public void setName(String name) {
        this.tag = name;
    }

    public String tag() {
        return tag;
    }

    // The component under the other names the callers use.
    public PresenterProvider getComponentBuilder() {
        return component;
    }

    public PresenterProvider getBuilder() {
        return component;
    }

    public PresenterProvider getInteractor() {
        return component;
    }

    public PresenterProvider getProvider() {
        return component;
    }

    public PresenterProvider getPresenterProvider() {
        return component;
    }

    public PresenterProvider getParent() {
        return component;
    }

    /**
     * Back handling; true when the router dealt with it.
     */
    public boolean isCacheable() {
        // The default is false, so a plain owner never claims the back press.
        return false;
    }

    /**
     * Called when the owner leaves the stack: detaches the component's presenter.
     */
    public void release() {
        // A null component or a null presenter makes release do nothing. Nothing records that
        // release ran, so calling it twice calls onDetach twice.
        BasePresenter presenter = component != null ? component.getPresenter() : null;
        if (presenter != null) presenter.onDetach();
    }
}
