/*
 * Wraps the description text for a save request; the final field is set once by the constructor
 * and cannot change.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/** The body of a service-description save. */
public class ProviderDescriptionPatchMeta {
    private final String description;

    public ProviderDescriptionPatchMeta(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
