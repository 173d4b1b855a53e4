package model;

import java.util.List;

/**
 * A chapter of the terms of service: its title and its sections.
 */
public class ServiceTitleBean {
    public String name;
    public List<ServiceBean> classList;
}
