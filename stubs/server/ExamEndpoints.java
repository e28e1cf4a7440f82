// Stands for the app's question-bank endpoints (url/ApiService "exam/...", customer/getStatistic.do and ad/getList.do):
// questions, papers, outline trees, answer records, error book, favourites, error reports, statistics and ads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Questions come from data.json ("questions", "materials", "papers", "paperCategories", "outlines");
 * exam/getOne.do gives each subject one question or material a day, in turn.
 * A question is answered as ExamDetailActivity reads it: examVos of {isMaterial, examQuestionVo |
 * examMaterialVo}, each question with its analysisVO (done count, correct rate, most chosen wrong
 * answer, the user's favourite flag) computed from the answers saved here, and its outline.
 * What users send is kept per uid: their latest answer to each question, the error book (questions
 * last answered wrong, until deleted), favourites, paper results with the score computed from the
 * paper's category scores, and error reports.
 */
public class ExamEndpoints {
    static final List<String> ERROR_TYPES = Arrays.asList("Character", "Answer", "Analysis");
    private static final Map<BackendServer, ExamEndpoints> ALL = new IdentityHashMap<>();

    /** One saved answer. */
    public static final class Answer {
        public final int questionId;
        public final String answer;
        public final boolean right;

        Answer(int questionId, String answer, boolean right) {
            this.questionId = questionId;
            this.answer = answer;
            this.right = right;
        }
    }

    /** One submitted paper. */
    public static final class PaperResult {
        public final long id;
        public final int paperId;
        public final double score;
        public final int duration;
        public final boolean completed;

        PaperResult(long id, int paperId, double score, int duration, boolean completed) {
            this.id = id;
            this.paperId = paperId;
            this.score = score;
            this.duration = duration;
            this.completed = completed;
        }
    }

    /** One error report. */
    public static final class ErrorReport {
        public final long uid;
        public final long questionId;
        public final String type;
        public final String desc;

        ErrorReport(long uid, long questionId, String type, String desc) {
            this.uid = uid;
            this.questionId = questionId;
            this.type = type;
            this.desc = desc;
        }
    }

    private final BackendServer server;
    private final Map<Integer, JsonObject> questions = new LinkedHashMap<>();   // id -> question
    private final Map<Integer, JsonObject> materialOf = new HashMap<>();        // question id -> material
    private final Map<Integer, JsonObject> materials = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> outlines = new HashMap<>();          // id -> node
    private final Map<Integer, Integer> parents = new HashMap<>();              // outline id -> parent id
    private final Map<Long, Map<Integer, Answer>> answers = new HashMap<>();
    private final Map<Long, Set<Integer>> errorBook = new HashMap<>();
    private final Map<Long, Set<Integer>> favorites = new HashMap<>();
    private final Map<Long, List<PaperResult>> paperResults = new HashMap<>();
    private final List<ErrorReport> errorReports = new ArrayList<>();
    private long nextId = 1;

    ExamEndpoints(BackendServer server) {
        this.server = server;
        JsonObject data = server.data();
        for (JsonElement q : data.getAsJsonArray("questions")) {
            questions.put(q.getAsJsonObject().get("examQuestionId").getAsInt(), q.getAsJsonObject());
        }
        for (JsonElement m : data.getAsJsonArray("materials")) {
            JsonObject material = m.getAsJsonObject();
            materials.put(material.get("materialId").getAsInt(), material);
            for (JsonElement q : material.getAsJsonArray("examQuestionVos")) {
                int id = q.getAsJsonObject().get("examQuestionId").getAsInt();
                questions.put(id, q.getAsJsonObject());
                materialOf.put(id, material);
            }
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("outlines").entrySet()) {
            index(e.getValue().getAsJsonObject(), 0);
        }
    }

    private void index(JsonObject node, int parent) {
        int id = node.get("id").getAsInt();
        outlines.put(id, node);
        parents.put(id, parent);
        if (node.has("children")) {
            for (JsonElement child : node.getAsJsonArray("children")) index(child.getAsJsonObject(), id);
        }
    }

    public static void register(BackendServer s) {
        final ExamEndpoints exam = new ExamEndpoints(s);
        synchronized (ALL) {
            ALL.put(s, exam);
        }
        s.on("exam/getsByOutlineId.do", false, c -> exam.examInfo(c, exam.under(c, exam.questions.keySet())));
        s.on("exam/getFavoriteByOutline.do", true, c -> exam.examInfo(c, exam.under(c, exam.set(exam.favorites, c))));
        s.on("exam/getErrorExamByOutline.do", true, c -> exam.examInfo(c, exam.under(c, exam.set(exam.errorBook, c))));
        s.on("exam/getExamIntelligent.do", true, c -> exam.examInfo(c, exam.intelligent(c)));
        s.on("exam/getOne.do", false, exam::one);
        s.on("exam/getPaperById.do", false, exam::paper);
        s.on("exam/saveExamRecord.do", true, exam::saveRecord);
        s.on("exam/savePaperResult.do", true, exam::savePaper);
        s.on("exam/addFavorite.do", true, c -> exam.mark(exam.favorites, c, "questionId", true));
        s.on("exam/deleteFavorite.do", true, c -> exam.mark(exam.favorites, c, "questionId", false));
        s.on("exam/deleteError.do", true, c -> exam.mark(exam.errorBook, c, "itemId", false));
        s.on("exam/addExamError.do", true, exam::report);
        s.on("exam/getStatistic.do", true, exam::statistic);
        s.on("customer/getStatistic.do", true, exam::userStatistic);
        s.on("exam/getOutlineTree.do", false, c -> exam.tree(c, null));
        s.on("exam/getErrorOutlineTree.do", true, c -> exam.tree(c, exam.set(exam.errorBook, c)));
        s.on("exam/getFavoriteOutlineTree.do", true, c -> exam.tree(c, exam.set(exam.favorites, c)));
        s.on("exam/getPapers.do", false, exam::papers);
        s.on("ad/getList.do", false, exam::ads);
    }

    /** The endpoints registered on this server. */
    public static ExamEndpoints of(BackendServer s) {
        synchronized (ALL) {
            return ALL.get(s);
        }
    }

    // ---- what tests read (under the server's lock, which every call holds) ----

    public Map<Integer, Answer> answers(long uid) {
        synchronized (server) {
            return new LinkedHashMap<>(map(answers, uid));
        }
    }

    public Set<Integer> errorBook(long uid) {
        synchronized (server) {
            return new LinkedHashSet<>(set(errorBook, uid));
        }
    }

    public Set<Integer> favorites(long uid) {
        synchronized (server) {
            return new LinkedHashSet<>(set(favorites, uid));
        }
    }

    public List<PaperResult> paperResults(long uid) {
        synchronized (server) {
            return new ArrayList<>(list(paperResults, uid));
        }
    }

    public List<ErrorReport> errorReports() {
        synchronized (server) {
            return new ArrayList<>(errorReports);
        }
    }

    // ---- questions ----

    private static long uid(JsonObject user) {
        return user.get("uid").getAsLong();
    }

    private static <V> Map<Integer, V> map(Map<Long, Map<Integer, V>> all, long uid) {
        return all.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private static Set<Integer> set(Map<Long, Set<Integer>> all, long uid) {
        return all.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private static <V> List<V> list(Map<Long, List<V>> all, long uid) {
        return all.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private Set<Integer> set(Map<Long, Set<Integer>> all, BackendServer.Call c) {
        return set(all, uid(c.user));
    }

    private JsonObject user(BackendServer.Call c) {
        return c.user != null ? c.user : server.userBySk(c.sk());
    }

    private boolean isUnder(int outline, int root) {
        for (Integer id = outline; id != null && id != 0; id = parents.get(id)) {
            if (id == root) return true;
        }
        return false;
    }

    /** The given questions of the call's subject that lie under its outline (the node or below). */
    private List<Integer> under(BackendServer.Call c, Iterable<Integer> ids) {
        int subjectId = Integer.parseInt(c.need("subjectId"));
        int outlineId = Integer.parseInt(c.need("outlineId"));
        if (!outlines.containsKey(outlineId)) throw BackendServer.fail(0, "知识点不存在");
        List<Integer> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject q = questions.get(id);
            if (q.get("subjectId").getAsInt() == subjectId && isUnder(q.get("outlineId").getAsInt(), outlineId)) out.add(id);
        }
        return out;
    }

    /** Smart practice: the subject's questions in the error book first, then those not answered yet, then the rest; ten at most. */
    private List<Integer> intelligent(BackendServer.Call c) {
        int subjectId = Integer.parseInt(c.need("subjectId"));
        long uid = uid(c.user);
        List<Integer> wrong = new ArrayList<>(), fresh = new ArrayList<>(), rest = new ArrayList<>();
        for (JsonObject q : questions.values()) {
            if (q.get("subjectId").getAsInt() != subjectId) continue;
            int id = q.get("examQuestionId").getAsInt();
            if (set(errorBook, uid).contains(id)) wrong.add(id);
            else if (!map(answers, uid).containsKey(id)) fresh.add(id);
            else rest.add(id);
        }
        wrong.addAll(fresh);
        wrong.addAll(rest);
        return wrong.subList(0, Math.min(10, wrong.size()));
    }

    /** DayExam: data is one wrap, the subject's question or material of the day (one a day in turn). */
    private Object one(BackendServer.Call c) {
        int subjectId = Integer.parseInt(c.need("subjectId"));
        List<List<Integer>> items = new ArrayList<>();
        for (JsonElement q : server.data().getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            if (question.get("subjectId").getAsInt() == subjectId) items.add(Arrays.asList(question.get("examQuestionId").getAsInt()));
        }
        for (JsonObject material : materials.values()) {
            if (material.get("subjectId").getAsInt() != subjectId) continue;
            List<Integer> ids = new ArrayList<>();
            for (JsonElement q : material.getAsJsonArray("examQuestionVos")) ids.add(q.getAsJsonObject().get("examQuestionId").getAsInt());
            items.add(ids);
        }
        if (items.isEmpty()) throw BackendServer.fail(0, "暂无题目");
        long day = System.currentTimeMillis() / (24 * 3600 * 1000L);
        return wraps(items.get((int) (day % items.size())), user(c)).get(0);
    }

    /** ExamInfo: data {recordId, examVos}; a material's questions stay together in one wrap. */
    private JsonObject examInfo(BackendServer.Call c, List<Integer> ids) {
        JsonObject data = new JsonObject();
        data.addProperty("recordId", "R" + (nextId++));
        data.add("examVos", wraps(ids, user(c)));
        return data;
    }

    private JsonArray wraps(List<Integer> ids, JsonObject user) {
        JsonArray wraps = new JsonArray();
        Map<Integer, JsonObject> materialWraps = new HashMap<>();
        for (int id : ids) {
            JsonObject material = materialOf.get(id);
            JsonObject question = question(id, user);
            if (material == null) {
                JsonObject wrap = new JsonObject();
                wrap.addProperty("isMaterial", "No");
                wrap.add("examQuestionVo", question);
                wraps.add(wrap);
                continue;
            }
            int materialId = material.get("materialId").getAsInt();
            JsonObject wrap = materialWraps.get(materialId);
            if (wrap == null) {
                JsonObject vo = material.deepCopy();
                vo.add("examQuestionVos", new JsonArray());
                wrap = new JsonObject();
                wrap.addProperty("isMaterial", "Yes");
                wrap.add("examMaterialVo", vo);
                materialWraps.put(materialId, wrap);
                wraps.add(wrap);
            }
            wrap.getAsJsonObject("examMaterialVo").getAsJsonArray("examQuestionVos").add(question);
        }
        return wraps;
    }

    /** A question as the app's Exam bean reads it, with its statistics and outline. */
    private JsonObject question(int id, JsonObject user) {
        JsonObject q = questions.get(id).deepCopy();
        if (materialOf.containsKey(id)) q.addProperty("isMaterial", "Yes");
        int done = 0, right = 0;
        Map<String, Integer> wrongAnswers = new HashMap<>();
        for (Map<Integer, Answer> byUser : answers.values()) {
            Answer a = byUser.get(id);
            if (a == null) continue;
            done++;
            if (a.right) right++;
            else if (a.answer != null && !a.answer.isEmpty()) wrongAnswers.merge(a.answer, 1, Integer::sum);
        }
        String easyError = "null";
        int most = 0;
        for (Map.Entry<String, Integer> e : wrongAnswers.entrySet()) {
            if (e.getValue() > most) {
                most = e.getValue();
                easyError = e.getKey();
            }
        }
        JsonObject analysis = new JsonObject();
        analysis.addProperty("doneCustomerCount", done);
        analysis.addProperty("doneCorrectRate", (done == 0 ? 0 : right * 100 / done) + "%");
        analysis.addProperty("easyErrorAnswer", easyError);
        analysis.addProperty("isFavorite", user != null && set(favorites, uid(user)).contains(id));
        q.add("analysisVO", analysis);
        q.addProperty("hasdoneNum", done);
        JsonObject node = outlines.get(q.get("outlineId").getAsInt());
        JsonArray outlineVos = new JsonArray();
        if (node != null) {
            JsonObject o = new JsonObject();
            o.addProperty("outlineId", node.get("id").getAsInt());
            o.addProperty("name", node.get("name").getAsString());
            o.addProperty("starLevel", node.has("starLevel") ? node.get("starLevel").getAsInt() : 0);
            o.addProperty("yearCount", pastPaperCount(node.get("id").getAsInt()));
            o.addProperty("subjectId", q.get("subjectId").getAsInt());
            o.addProperty("parentId", parents.get(node.get("id").getAsInt()));
            outlineVos.add(o);
        }
        q.add("outlineVos", outlineVos);
        return q;
    }

    /** How many papers hold a question of this outline. */
    private int pastPaperCount(int outlineId) {
        int count = 0;
        for (JsonElement p : server.data().getAsJsonArray("papers")) {
            boolean hit = false;
            for (int id : paperQuestions(p.getAsJsonObject())) {
                hit |= questions.get(id).get("outlineId").getAsInt() == outlineId;
            }
            if (hit) count++;
        }
        return count;
    }

    // ---- outline trees ----

    /**
     * OutLineTreeWrapper: data is the subject's outline root, each node with examCount (its
     * questions, or only those of the given set), doneExamCount and rightRate (percent) from the
     * caller's answers; with a set, nodes holding none of its questions are left out.
     */
    private Object tree(BackendServer.Call c, Set<Integer> only) {
        JsonElement root = server.data().getAsJsonObject("outlines").get(c.need("subjectId"));
        if (root == null) throw BackendServer.fail(0, "科目不存在");
        JsonObject user = user(c);
        return node(root.getAsJsonObject(), only, user == null ? new HashMap<Integer, Answer>() : map(answers, uid(user)));
    }

    private JsonObject node(JsonObject outline, Set<Integer> only, Map<Integer, Answer> mine) {
        int id = outline.get("id").getAsInt(), count = 0, done = 0, right = 0;
        for (int q : only != null ? only : questions.keySet()) {
            if (!isUnder(questions.get(q).get("outlineId").getAsInt(), id)) continue;
            count++;
            Answer a = mine.get(q);
            if (a == null) continue;
            done++;
            if (a.right) right++;
        }
        JsonObject node = new JsonObject();
        node.addProperty("id", id);
        node.addProperty("name", outline.get("name").getAsString());
        node.addProperty("examCount", count);
        node.addProperty("doneExamCount", done);
        node.addProperty("rightRate", done == 0 ? 0 : right * 100 / done);
        if (outline.has("children")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : outline.getAsJsonArray("children")) {
                JsonObject n = node(child.getAsJsonObject(), only, mine);
                if (only == null || n.get("examCount").getAsInt() > 0) children.add(n);
            }
            node.add("children", children);
        }
        return node;
    }

    /** Ads of a category and position, with this server's full image and page URLs. */
    private Object ads(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            if (ad.get("categoryId").getAsLong() != c.num("categoryId", -1) || ad.get("position").getAsLong() != c.num("position", -1)) continue;
            for (String url : new String[]{"imgUrl", "contentUrl"}) {
                ad.addProperty(url, server.baseUrl() + ad.get(url).getAsString().substring(1));
            }
            out.add(ad);
        }
        return out;
    }

    // ---- papers ----

    /** TrueSubjectInfo: the subject's papers, each with its question count and, for the caller, the share answered right and whether it was handed in complete. */
    private Object papers(BackendServer.Call c) {
        int subjectId = Integer.parseInt(c.need("subjectId"));
        JsonObject user = user(c);
        JsonArray out = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("papers")) {
            JsonObject paper = e.getAsJsonObject();
            if (paper.get("subjectId").getAsInt() != subjectId) continue;
            List<Integer> ids = paperQuestions(paper);
            int right = 0;
            boolean done = false;
            if (user != null) {
                for (int id : ids) {
                    Answer a = map(answers, uid(user)).get(id);
                    if (a != null && a.right) right++;
                }
                for (PaperResult r : list(paperResults, uid(user))) {
                    done |= r.paperId == paper.get("paperId").getAsInt() && r.completed;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("paperId", paper.get("paperId").getAsInt());
            item.addProperty("title", paper.get("title").getAsString());
            item.addProperty("examquestionSubNum", ids.size());
            item.addProperty("correctRate", (double) right / ids.size());
            item.addProperty("hasDone", done);
            out.add(item);
        }
        return out;
    }

    private JsonObject paperById(int paperId) {
        for (JsonElement p : server.data().getAsJsonArray("papers")) {
            if (p.getAsJsonObject().get("paperId").getAsInt() == paperId) return p.getAsJsonObject();
        }
        throw BackendServer.fail(0, "试卷不存在");
    }

    private JsonObject category(int id) {
        for (JsonElement e : server.data().getAsJsonArray("paperCategories")) {
            if (e.getAsJsonObject().get("paperCategoryId").getAsInt() == id) return e.getAsJsonObject();
        }
        throw BackendServer.fail(0, "题型不存在");
    }

    /** The items of a part as question ids (a material stands for all its questions). */
    private List<Integer> partQuestions(JsonObject part) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement item : part.getAsJsonArray("items")) {
            JsonObject material = materials.get(item.getAsInt());
            if (material == null) {
                ids.add(item.getAsInt());
            } else {
                for (JsonElement q : material.getAsJsonArray("examQuestionVos")) ids.add(q.getAsJsonObject().get("examQuestionId").getAsInt());
            }
        }
        return ids;
    }

    private List<Integer> paperQuestions(JsonObject paper) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement part : paper.getAsJsonArray("parts")) ids.addAll(partQuestions(part.getAsJsonObject()));
        return ids;
    }

    /** TrueExamWrapInfo: data (TruePaperInfo) {paperResultId, score (full marks), title, paperCategoryVos, ...}. */
    private Object paper(BackendServer.Call c) {
        JsonObject paper = paperById(Integer.parseInt(c.need("paperId")));
        JsonObject user = user(c);
        JsonArray categories = new JsonArray();
        double full = 0;
        for (JsonElement e : paper.getAsJsonArray("parts")) {
            JsonObject part = e.getAsJsonObject();
            JsonObject vo = category(part.get("paperCategoryId").getAsInt()).deepCopy();
            List<Integer> ids = partQuestions(part);
            full += vo.get("score").getAsDouble() * ids.size();
            vo.add("examVos", wraps(ids, user));
            categories.add(vo);
        }
        long resultId = 0;
        if (user != null) {
            for (PaperResult r : list(paperResults, uid(user))) {
                if (r.paperId == paper.get("paperId").getAsInt() && !r.completed) resultId = r.id;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("paperId", paper.get("paperId").getAsInt());
        data.addProperty("categoryId", server.data().get("categoryId").getAsInt());
        data.addProperty("subjectId", paper.get("subjectId").getAsInt());
        data.addProperty("paperResultId", resultId);
        data.addProperty("score", Math.round(full));
        data.addProperty("examquestionNum", paperQuestions(paper).size());
        data.addProperty("adviseAnswerTime", paper.get("adviseAnswerTime").getAsInt());
        data.addProperty("title", paper.get("title").getAsString());
        data.add("paperCategoryVos", categories);
        return data;
    }

    // ---- records ----

    private JsonObject paramsKey(BackendServer.Call c) {
        long uid = c.num("uid", -1);
        if (uid != uid(c.user)) throw BackendServer.fail(0, "用户不匹配");
        try {
            return JsonParser.parseString(c.need("paramsKey")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw BackendServer.fail(0, "参数格式错误");
        }
    }

    /** Judges one record as the server would: a question with options by its examResult, one without by the client's isRight. */
    private boolean save(long uid, JsonObject record) {
        int id = record.get("examQuestionId").getAsInt();
        JsonObject q = questions.get(id);
        if (q == null) throw BackendServer.fail(0, "试题不存在");
        String answer = record.has("answer") && !record.get("answer").isJsonNull() ? record.get("answer").getAsString() : "";
        boolean right = q.getAsJsonArray("examOptionVos").size() > 0
                ? answer.equals(q.get("examResult").getAsString())
                : record.has("isRight") && "true".equals(record.get("isRight").getAsString());
        map(answers, uid).put(id, new Answer(id, answer, right));
        if (!right) set(errorBook, uid).add(id);
        return right;
    }

    private Object saveRecord(BackendServer.Call c) {
        JsonObject wrap = paramsKey(c);
        long uid = uid(c.user);
        for (JsonElement r : wrap.getAsJsonArray("records")) save(uid, r.getAsJsonObject());
        return "success";
    }

    /** Scores each answered question with its part's score when right; unanswered questions score nothing. */
    private Object savePaper(BackendServer.Call c) {
        JsonObject wrap = paramsKey(c);
        long uid = uid(c.user);
        JsonObject paper = paperById(wrap.get("paperId").getAsInt());
        double score = 0;
        for (JsonElement e : wrap.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            double each = category(category.get("paperCategoryId").getAsInt()).get("score").getAsDouble();
            for (JsonElement r : category.getAsJsonArray("records")) {
                JsonObject record = r.getAsJsonObject();
                if (!paperQuestions(paper).contains(record.get("examQuestionId").getAsInt())) throw BackendServer.fail(0, "试题不属于该试卷");
                if (!record.has("answer") || record.get("answer").isJsonNull()) continue;
                if (save(uid, record)) score += each;
            }
        }
        int duration = wrap.has("duration") ? wrap.get("duration").getAsInt() : 0;
        boolean completed = wrap.has("wrongNotDoAnswer") && wrap.get("wrongNotDoAnswer").getAsInt() == 1;
        List<PaperResult> results = list(paperResults, uid);
        long id = nextId++;
        JsonElement given = wrap.get("paperResultId");
        if (given != null && !given.isJsonNull()) {
            for (int i = 0; i < results.size(); i++) {
                if (String.valueOf(results.get(i).id).equals(given.getAsString())) {
                    id = results.get(i).id;
                    results.remove(i);
                    break;
                }
            }
        }
        results.add(new PaperResult(id, paper.get("paperId").getAsInt(), score, duration, completed));
        return "success";
    }

    private Object mark(Map<Long, Set<Integer>> all, BackendServer.Call c, String param, boolean add) {
        int id = (int) c.num(param, -1);
        if (!questions.containsKey(id)) throw BackendServer.fail(0, "试题不存在");
        Set<Integer> set = set(all, c);
        if (add ? !set.add(id) : !set.remove(id)) throw BackendServer.fail(0, add ? "已收藏" : "记录不存在");
        return "success";
    }

    private Object report(BackendServer.Call c) {
        long questionId = c.num("questionId", -1);
        String type = c.need("errorType");
        String desc = c.need("errorDesc");
        if (!questions.containsKey((int) questionId)) throw BackendServer.fail(0, "试题不存在");
        if (!ERROR_TYPES.contains(type)) throw BackendServer.fail(0, "纠错类型错误");
        errorReports.add(new ErrorReport(uid(c.user), questionId, type, desc));
        return BackendServer.reply(1, "提交成功，感谢您的纠错", "success");
    }

    // ---- statistics ----

    /** StatisticBean: the user's answers in the subject (totalCount, correctCount, errorCount, correctRate) and doneCount, the chapters whose questions are all answered. */
    private Object statistic(BackendServer.Call c) {
        int subjectId = Integer.parseInt(c.need("subjectId"));
        Map<Integer, Answer> mine = map(answers, uid(c.user));
        int total = 0, correct = 0;
        Map<Integer, Boolean> chapters = new HashMap<>();
        for (JsonObject q : questions.values()) {
            if (q.get("subjectId").getAsInt() != subjectId) continue;
            Answer a = mine.get(q.get("examQuestionId").getAsInt());
            int outline = q.get("outlineId").getAsInt();
            chapters.put(outline, a != null && chapters.getOrDefault(outline, true));
            if (a == null) continue;
            total++;
            if (a.right) correct++;
        }
        int done = 0;
        for (boolean d : chapters.values()) if (d) done++;
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", total);
        data.addProperty("correctCount", correct);
        data.addProperty("errorCount", total - correct);
        data.addProperty("correctRate", total == 0 ? 0 : (double) correct / total);
        data.addProperty("doneCount", done);
        return data;
    }

    /** UserStatistic: sumDuration, the seconds spent on submitted papers; the live counts of data.json. */
    private Object userStatistic(BackendServer.Call c) {
        int seconds = 0;
        for (PaperResult r : list(paperResults, uid(c.user))) seconds += r.duration;
        JsonObject data = new JsonObject();
        data.addProperty("sumDuration", seconds);
        data.addProperty("totalTime", seconds);
        data.addProperty("liveNum", server.data().getAsJsonArray("lives").size());
        data.addProperty("customerLiveNum", 0);
        return data;
    }
}
