package model;

import java.util.List;

/**
 * A section of the terms of service: its title and its lines.
 */
public class ServiceBean {
    public String name;
    public List<String> information;
}
