/*
 * Drives the resmanage endpoints end to end through MockMvc against an in-memory H2 database. Each
 * test first signs in through the /login endpoint, keeps the returned session, and sends POSTs
 * whose JSON responses are checked field by field. Helpers build the requests, read id lists, and
 * compare a field across all rows in order. Each classify test uses its own company id, so rows
 * saved by one test do not show up in another that shares the database.
 */
package org.bi.platform.service.resmanage.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.jayway.jsonpath.JsonPath;

@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:test")
@AutoConfigureMockMvc
class ResmanageControllerTest {
    private static final String ADD = "caliber/add-edit-caliber-date", CALIBERS = "caliber/query-caliber-date";
    private static final String SAVE = "classify/save-classify", CLASSIFIES = "classify/classify-list";
    /**
     * content().json compares leniently, so a response may carry extra fields beyond these.
     */
    private static final String ADDED = "{nameExist:'0',result:'1'}", NAME_EXISTS = "{nameExist:'1',result:'0'}";

    @Autowired
    private MockMvc mvc;
    private MockHttpSession session;

    /**
     * Must run before call, which sends whatever session was stored last.
     */
    private void login(String userId, String companyId) throws Exception {
        session = (MockHttpSession) mvc.perform(get("/login").param("userId", userId).param("companyId", companyId))
                .andReturn().getRequest().getSession();
    }

    /**
     * Parameters come as name/value pairs, so an odd count throws when reading the missing value.
     */
    private ResultActions call(String job, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/platform/resmanage/" + job + "/1").session(session);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request);
    }

    /**
     * contains needs exactly these values, in this order, with no others.
     */
    private static ResultMatcher listed(String field, String... values) {
        return jsonPath("$[*]." + field).value(contains(values));
    }

    /**
     * pageFlag 0 asks for the whole list; the tests rely on it returning every row in list order.
     */
    private List<String> ids(String job, String field) throws Exception {
        return JsonPath.read(call(job, "pageFlag", "0").andReturn().getResponse().getContentAsString(), "$[*]." + field);
    }

    @Test
    void addsListsRenamesAndDeletesEachUsersCalibers() throws Exception {
        login("u1", "c1");
        call(ADD, "caliberName", "GMV").andExpect(content().json(ADDED));
        call(ADD, "caliberName", "UV").andExpect(content().json(ADDED));
        call(ADD, "caliberName", "GMV").andExpect(content().json(NAME_EXISTS));
        // Rows are ordered by name, so page 1 of size 1 is GMV and page 2 is UV, and index 1 of
        // the full id list is UV.
        call(CALIBERS, "rows", "1").andExpect(listed("caliberName", "GMV"));
        call(CALIBERS, "rows", "1", "page", "2").andExpect(listed("caliberName", "UV"));
        String uvId = ids(CALIBERS, "caliberId").get(1);
        // Renaming UV to GMV is refused because another of this user's calibers has that name;
        // renaming it to DAU succeeds.
        call(ADD, "caliberId", uvId, "caliberName", "GMV").andExpect(content().json(NAME_EXISTS));
        call(ADD, "caliberId", uvId, "caliberName", "DAU").andExpect(content().json(ADDED));
        call("caliber/del-caliber-date", "caliberId", uvId);
        call(CALIBERS).andExpect(listed("caliberName", "GMV"));
        // Calibers are scoped to the admin, so another user in the same company sees none.
        login("u2", "c1");
        call(CALIBERS).andExpect(content().json("[]"));
    }

    /**
     * Returns ids in list order, so index 0 is Sales, 1 is Finance and 2 is HR.
     */
    private List<String> saveThreeClassifies(String companyId) throws Exception {
        login("u1", companyId);
        for (String name : new String[] { "Sales", "Finance", "HR" }) {
            call(SAVE, "classifyName", name, "classifyDesc", name).andExpect(content().json("{saveFlag:'1'}"));
        }
        call(SAVE, "classifyName", "Sales").andExpect(content().json("{saveFlag:'0',nameExist:'1'}"));
        return ids(CLASSIFIES, "classifyId");
    }

    @Test
    void savesAndListsClassifiesWithFiltersAndPages() throws Exception {
        saveThreeClassifies("c1");
        // "a" occurs in Sales and Finance but not in HR, and results keep the save order.
        call(CLASSIFIES, "classifyName", "a").andExpect(listed("classifyName", "Sales", "Finance"));
        call(CLASSIFIES, "classifyDesc", "HR", "createId", "u").andExpect(listed("classifyName", "HR"));
        // Two rows per page means page 2 starts at offset 2, which holds only the third classify.
        call(CLASSIFIES, "rows", "2", "page", "2").andExpect(listed("classifyName", "HR"));
        login("u1", "c2");
        call(CLASSIFIES).andExpect(content().json("[]"));
    }

    @Test
    void editsAndOrdersClassifies() throws Exception {
        List<String> ids = saveThreeClassifies("c3");
        // Saving HR under its own id passes the duplicate check, because that check excludes the
        // row's own id.
        call(SAVE, "classifyId", ids.get(2), "classifyName", "HR", "classifyDesc", "new");
        // Reversing the ids renumbers HR 1, Finance 2 and Sales 3, so the listed descriptions come
        // out as new, Finance and Sales.
        call("classify/save-order-classify", "classifyId", ids.get(2) + "," + ids.get(1) + "," + ids.get(0));
        call(CLASSIFIES, "pageFlag", "0").andExpect(listed("classifyDesc", "new", "Finance", "Sales"));
    }

    @Test
    void deletesAClassifyOfItsOwnCompanyOnce() throws Exception {
        String salesId = saveThreeClassifies("c4").get(0);
        login("u1", "c5");
        // A user of another company cannot delete the row. Its own company can delete it once, and
        // a repeat finds nothing.
        call("classify/delete-classify", "classifyId", salesId).andExpect(content().json("{resFlag:false}"));
        login("u1", "c4");
        call("classify/delete-classify", "classifyId", salesId).andExpect(content().json("{resFlag:true}"));
        call("classify/delete-classify", "classifyId", salesId).andExpect(content().json("{resFlag:false}"));
    }

    @Test
    void pagesOpen() throws Exception {
        for (String page : new String[] { "caliber/caliber-list", "classify/classify", "classify/classify-order" }) {
            // Each page request forwards to a view, which is then fetched and expected to contain
            // a script tag.
            String view = mvc.perform(get("/platform/resmanage/" + page + "/1")).andReturn().getResponse().getForwardedUrl();
            mvc.perform(get(view)).andExpect(content().string(containsString("<script>")));
        }
    }
}
