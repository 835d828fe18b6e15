/*
 * Plain data holder for a charity's names, description, contact and about-section text, built
 * through Lombok's builder or either generated constructor.
 */
package com.norvevik.viewspark.database.models;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class CharityInfo {
    private String name;
    private String shortName;
    private String description;
    private Contact contact;
    private String aboutTitle;
    private String about;
}
