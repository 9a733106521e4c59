package ui.addresslist;

public interface ComponentHolder {

    /**
     * Supplies the builder that creates an edit address list component.
     */
    public abstract EditAddressListBuilder getBuilder();
}
