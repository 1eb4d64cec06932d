// Stand-in for the app's own server (which can't be had): FM radio, the report centre and common HTML pages, attachment upload and download.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class FmRoutes {

    /** the company's reports (ReportFormList.ReportFormBean): CompanyID, QType, ReportID, QueryID, Name, Kind */
    static final String REPORT = "Report";

    private FmRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        // ---- report centre ----
        // the company's reports of one query type (ReportFormList.Response)
        s.route("GET", "api/Query/v1/ReportList/{sessionKey}/{companyID}/{qType}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long qType = c.longParam("qType");
            List<Wire.Json> reports = new ArrayList<>();
            for (JsonObject r : reports(st, company)) {
                if (AccountRoutes.num(r, "QType") == qType) {
                    reports.add(new Wire.Json().with("Name", AccountRoutes.str(r, "Name"))
                            .with("QueryID", AccountRoutes.str(r, "QueryID"))
                            .with("ReportID", AccountRoutes.str(r, "ReportID"))
                            .with("ParamNum", 0).with("IsPage", 0));
                }
            }
            c.changed();
            return Wire.ok().with("Result", reports);
        });

        // a report run over the company's data now, as an HTML page (ReportQuery.Response, DataType 1)
        s.route("POST", "api/Query/v1/ReportData/{sessionKey}/{companyID}/{reportID}/{queryID}/{currentPage}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject report = null;
            for (JsonObject r : reports(st, company)) {
                if (AccountRoutes.str(r, "ReportID").equals(c.param("reportID"))
                        && AccountRoutes.str(r, "QueryID").equals(c.param("queryID"))) {
                    report = r;
                }
            }
            if (report == null) {
                return Wire.error(1, "报表不存在");
            }
            List<String[]> rows = new ArrayList<>();
            String[] head;
            if ("members".equals(AccountRoutes.str(report, "Kind"))) {
                head = new String[]{"姓名", "手机", "部门"};
                for (Store.Member m : company.Members) {
                    Store.User u = st.user(m.UserSign);
                    if (u == null) {
                        continue;
                    }
                    List<String> depts = new ArrayList<>();
                    for (Store.Dept d : company.Depts) {
                        if (m.DeptCodes.contains(d.DeptCode)) {
                            depts.add(d.DeptName);
                        }
                    }
                    rows.add(new String[]{u.UserName, u.MobilePhone, String.join("、", depts)});
                }
            } else {
                head = new String[]{"部门", "人数"};
                for (Store.Dept d : company.Depts) {
                    int count = 0;
                    for (Store.Member m : company.Members) {
                        if (m.DeptCodes.contains(d.DeptCode)) {
                            count++;
                        }
                    }
                    rows.add(new String[]{d.DeptName, String.valueOf(count)});
                }
            }
            List<Wire.Json> data = new ArrayList<>();
            StringBuilder html = new StringBuilder("<html><body><h3>").append(esc(AccountRoutes.str(report, "Name")))
                    .append("</h3><table border=\"1\"><tr>");
            for (String h : head) {
                html.append("<th>").append(esc(h)).append("</th>");
            }
            html.append("</tr>");
            for (String[] row : rows) {
                Wire.Json line = new Wire.Json();
                html.append("<tr>");
                for (int i = 0; i < head.length; i++) {
                    line.with(head[i], row[i]);
                    html.append("<td>").append(esc(row[i])).append("</td>");
                }
                html.append("</tr>");
                data.add(line);
            }
            html.append("</table></body></html>");
            Wire.Json result = new Wire.Json().with("DataType", 1).with("HtmlData", html.toString())
                    .with("QueryName", AccountRoutes.str(report, "Name")).with("Fileds", new ArrayList<>())
                    .with("QueryData", data);
            return Wire.ok().with("Result", result).with("TotalPage", 1).with("TotalRow", rows.size())
                    .with("PageSize", rows.size()).with("CurrentPage", 1);
        });
    }

    /** the company's reports; a company gets its two standing reports (members, departments) once */
    private static List<JsonObject> reports(Store st, Store.Company company) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : st.records(REPORT)) {
            if (AccountRoutes.num(r, "CompanyID") == company.CompanyID) {
                mine.add(r);
            }
        }
        if (mine.isEmpty()) {
            mine.add(report(st, company, "员工通讯录", "members"));
            mine.add(report(st, company, "部门人数", "depts"));
            st.records(REPORT).addAll(mine);
        }
        return mine;
    }

    private static JsonObject report(Store st, Store.Company company, String name, String kind) {
        JsonObject r = new JsonObject();
        r.addProperty("CompanyID", company.CompanyID);
        r.addProperty("QType", 0);
        r.addProperty("ReportID", String.valueOf(st.nextRecordID()));
        r.addProperty("QueryID", String.valueOf(st.nextRecordID()));
        r.addProperty("Name", name);
        r.addProperty("Kind", kind);
        return r;
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
