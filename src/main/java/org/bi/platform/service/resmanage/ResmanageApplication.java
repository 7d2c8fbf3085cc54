/*
 * Starts the Spring Boot application and registers components found under both the org.bi.platform
 * and org.bi.webbace packages.
 */
package org.bi.platform.service.resmanage;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = { "org.bi.platform", "org.bi.webbace" })
public class ResmanageApplication {

    public static void main(String[] args) {
        SpringApplication.run(ResmanageApplication.class, args);
    }
}
