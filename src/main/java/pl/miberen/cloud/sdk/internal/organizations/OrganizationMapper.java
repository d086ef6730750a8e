/*
 * Converts one decoded company record into the public Organization model, keeping only its id,
 * name, full name, token and efentos count.
 */
package pl.miberen.cloud.sdk.internal.organizations;

import pl.miberen.cloud.sdk.api.organizations.Organization;

class OrganizationMapper {
    static Organization map(OrganizationsResponseBody.Embedded.Company company) {
        return new Organization(company.getId(),
                company.getName(),
                company.getFullName(),
                company.getToken(),
                company.getEfentosCount());
    }
}
