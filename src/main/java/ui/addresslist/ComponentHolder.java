package ui.addresslist;

public interface ComponentHolder {

    /**
     * Supplies the builder that creates an edit address list component.
     */
    public abstract EditAddressListBuilder getBuilder();

    /** The name the taximeter screen uses. */
    default EditAddressListBuilder editAddressListBuilder() {
        return getBuilder();
    }
}
